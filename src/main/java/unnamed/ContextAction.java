package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravovio.app.R;

import kotlin.Unit;

/** A click action of the payment details: kind 2 opens the payment's receipt page, kind 3 copies a value. */
public final class ContextAction implements Callback {
    public final Context context;
    public final Object value;
    public final byte kind;

    public ContextAction(Context context, Object value, byte kind) {
        this.context = context;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 2) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((PaymentDetails) value).dashboardUrl)));
        } else {
            ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
            clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.pay_trx), (String) value));
        }
        return Unit.INSTANCE;
    }
}
