/*
 * One article that can be parcelled between screens. Gson sets its fields by name, and the
 * constructor serves the parcel path.
 */
package s2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One guide article, read by Gson from assets/articles.json; the body is HTML.
 */
public class ContentItem implements Parcelable {
    private String title;
    private String body;

    public ContentItem(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and createFromParcel must agree on the order: title, then body.
        dest.writeString(title);
        dest.writeString(body);
    }

    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString gives the title and
            // the second the body.
            return new ContentItem(in.readString(), in.readString());
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };
}
