/*
 * Holds one tutorial page's title, message, image, colour and button resource ids and a provider
 * id. It can travel through a Parcel, which lets a list of pages ride in a dialog fragment's
 * arguments and be rebuilt after recreation.
 */
package app.tutorial;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Models a single page of content for use with the {@link TutorialDialogFragment}.
 */
public class DialogPage implements Parcelable {

    public String title;
    public String message;
    public int imageResId;
    public int colorResId;
    public int buttonResId;

    public int providerId;

    public DialogPage(String title,
               String message,
               int imageResId,
               int colorResId,
               int buttonResId,
               int providerId) {

        this.title = title;
        this.message = message;
        this.imageResId = imageResId;
        this.colorResId = colorResId;
        this.buttonResId = buttonResId;
        this.providerId = providerId;
    }

    public int getColorResId() {

        return colorResId;
    }

    public int getButtonResId() {

        return buttonResId;
    }

    public int getImageResId() {

        return imageResId;
    }

    /**
     * Both null and empty messages come back as "", so callers never receive null.
     */
    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in DialogPage(Parcel): the two strings first,
        // then the four ints.
        dest.writeString(title);
        dest.writeString(message);
        dest.writeInt(imageResId);
        dest.writeInt(colorResId);
        dest.writeInt(buttonResId);
        dest.writeInt(providerId);
    }

    public static final Parcelable.Creator<DialogPage> CREATOR = new Parcelable.Creator<DialogPage>() {
        public DialogPage createFromParcel(Parcel in) {
            return new DialogPage(in);
        }

        public DialogPage[] newArray(int size) {
            return new DialogPage[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side would
     * silently swap values between fields.
     */
    public DialogPage(Parcel in) {

        title = in.readString();
        message = in.readString();
        imageResId = in.readInt();
        colorResId = in.readInt();
        buttonResId = in.readInt();
        providerId = in.readInt();

    }
}
