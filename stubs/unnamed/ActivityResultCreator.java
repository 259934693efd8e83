package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** androidx.activity's ActivityResult CREATOR (variant 1): reads what ActivityResult.writeToParcel wrote. */
public final class ActivityResultCreator implements Parcelable.Creator<ActivityResult> {
    public ActivityResultCreator(byte variant) {
    }

    @Override
    public ActivityResult createFromParcel(Parcel parcel) {
        int resultCode = parcel.readInt();
        Intent data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
        return new ActivityResult(data, resultCode);
    }

    @Override
    public ActivityResult[] newArray(int size) {
        return new ActivityResult[size];
    }
}
