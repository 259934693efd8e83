/*
 * An immutable result holding a status, wallet, kind, direction and amountPoisha, with value
 * equality and hashing over all five fields. The constructor takes amountPoisha first, ahead of
 * the four strings.
 */
package unnamed;

public final class Verdict {
    public final String status;
    public final String wallet;
    public final String kind;
    public final String direction;
    public final Long amountPoisha;

    public Verdict(Long amountPoisha, String status, String wallet, String kind, String direction) {
        this.status = status;
        this.wallet = wallet;
        this.kind = kind;
        this.direction = direction;
        this.amountPoisha = amountPoisha;
    }

    public int hashCode() {
        // status is hashed directly, while a null wallet, kind, direction or amount each counts as
        // 0. With status "a" and the rest null, 97 is multiplied by 31 four times, giving
        // 89581537.
        int hashCode = this.status.hashCode() * 31;
        int hashCode2 = (hashCode + (wallet != null ? wallet.hashCode() : 0)) * 31;
        int hashCode3 = (hashCode2 + (kind != null ? kind.hashCode() : 0)) * 31;
        int hashCode4 = (hashCode3 + (direction != null ? direction.hashCode() : 0)) * 31;
        Long amount = this.amountPoisha;
        return hashCode4 + (amount != null ? amount.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TVerdict(status=");
        sb.append(this.status);
        sb.append(", wallet=");
        sb.append(this.wallet);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", direction=");
        sb.append(this.direction);
        sb.append(", amountPoisha=");
        sb.append(this.amountPoisha);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Verdict) {
                Verdict verdict = (Verdict) other;
                // Compares all five fields through Checks.areEqual; these are the same fields
                // hashCode uses, so equal verdicts hash alike.
                if (Checks.areEqual(this.status, verdict.status) && Checks.areEqual(this.wallet, verdict.wallet) && Checks.areEqual(this.kind, verdict.kind) && Checks.areEqual(this.direction, verdict.direction) && Checks.areEqual(this.amountPoisha, verdict.amountPoisha)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
