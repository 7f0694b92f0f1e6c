package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Set;

/**
 * The parental control of one profile: its PIN and the categories locked per type. It shares the
 * catalogue's database, so a stream is restricted when its category is locked.
 */
public class ParentalControlDataBase extends StreamDataBase {
    private final String profile;

    public ParentalControlDataBase(Context context, String profile) {
        super(context);
        this.profile = profile;
    }

    /** The stored PIN, "" when none is set. */
    public String getPin() {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT pin FROM parental_pin WHERE profile=?", new String[]{profile})) {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        }
    }

    public void setPin(String pin) {
        ContentValues values = new ContentValues();
        values.put("profile", profile);
        values.put("pin", pin);
        getWritableDatabase().insertWithOnConflict("parental_pin", null, values,
                android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Set<String> getLockedCategoryIds(String type) {
        return ids("SELECT category_id FROM locked_categories WHERE profile=? AND type=?", profile, type);
    }

    public void setCategoryLocked(String type, String categoryId, boolean locked) {
        setFlag("locked_categories", profile, type, categoryId, locked);
    }

    /** Whether the stream of [type] lies in a locked category. */
    public boolean isRestricted(String type, String streamId) {
        if (type == null || streamId == null) return false;
        return count("streams s JOIN locked_categories l ON l.profile=s.profile AND l.type=s.type"
                        + " AND l.category_id=s.category_id",
                "s.profile=? AND s.type=? AND s.stream_id=?", profile, type, streamId) > 0;
    }
}
