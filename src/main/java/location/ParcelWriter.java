package location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Consumer;

public final class ParcelWriter {
    // 0 for null, else 1 followed by the value's fields.
    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    // A Parcelable that is only sent: its writer captures the fields.
    abstract static class Fields implements Parcelable {
        private final Consumer<Parcel> writer;

        Fields(Consumer<Parcel> writer) {
            this.writer = writer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            writer.accept(out);
        }
    }
}
