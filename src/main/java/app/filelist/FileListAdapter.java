/*
 * Supplies the rows of a file-picker list. Each FileItem becomes a row with an icon tinted by
 * type, its name, a last-edited stamp or a parent-directory label, and, for files, a checkbox
 * whose state mirrors the shared SelectedFiles map. Rows are recycled through a ViewHolder kept in
 * the row view's tag, so each per-row property is reassigned on every getView call.
 */
package app.filelist;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.angads25.filepicker.widget.MaterialCheckbox;
import com.xtream.millertv.store.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import checkbox.CheckedChangeListener;
import colors.ColorResources;
import files.FileItem;
import files.FileSelectionListener;
import files.SelectedFiles;

public final class FileListAdapter
        extends BaseAdapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list are what the adapter
     * shows.
     */
    public final ArrayList<FileItem> items;
    public final Context context;
    public final FileSelectionListener listener;

    public FileListAdapter(ArrayList<FileItem> items, Context context, FileSelectionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the ID, so an item's ID changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        ViewHolder holder;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is stored in the tag; otherwise the holder is reused without any findViewById
        // calls.
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.dialog_file_list_item, parent, false);
            holder = new ViewHolder(mView);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }
        FileItem item = items.get(position);
        // Rows whose item.location is in SelectedFiles get the marked animation, and all others
        // the unmarked one.
        if (SelectedFiles.files.containsKey(item.location)) {
            mView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.marked_item_animation));
        } else {
            mView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.unmarked_item_animation));
        }
        if (item.directory) {
            holder.icon.setImageResource(R.mipmap.ic_type_folder);
            // Theme-aware colors are read on API 23 and above; older devices fall back to the
            // fixed color resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.icon.setColorFilter(ColorResources.getPrimaryColor(context.getResources(), context.getTheme()));
            else
                holder.icon.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
            // Directories cannot be marked, so their checkbox is hidden but still takes up layout
            // space.
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {

            holder.icon.setImageResource(R.mipmap.ic_type_file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.icon.setColorFilter(ColorResources.getAccentColor(context.getResources(), context.getTheme()));
            else
                holder.icon.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        String name = item.name;
        holder.icon.setContentDescription(name);
        holder.fileName.setText(name);

        // hh:mm aa gives a 12-hour clock with a marker, so a change at 14:05 shows as 02:05 PM in
        // an English locale; item.date is read as milliseconds since the epoch.
        SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat formatterTime = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

        Date lastModDate = new Date(item.date);
        String dateModify = formatterDate.format(lastModDate);
        String timeModify = formatterTime.format(lastModDate);

        TextView fileType = holder.typeLabel;

        // If  array item is first item (Parent dir item) of current list
        if (position == 0 && item.name.startsWith(context.getString(R.string.label_parent_dir))) {
            // Only the first row can be the parent-directory entry, recognised by a name starting
            // with the label_parent_dir string.
            fileType.setText(R.string.label_parent_directory);
        } else {
            fileType.setText(context.getString(R.string.last_edit) + dateModify + ", " + timeModify);
        }

        // Restore the marked state of this row's checkbox.
        MaterialCheckbox cb = holder.checkBox;
        // At this point the checkbox is visible only for files, so directories skip this block.
        // The check state is set both ways because a recycled row may still show the previous
        // item's state.
        if (cb.getVisibility() == View.VISIBLE) {
            if (position == 0 && item.name.startsWith(context.getString(R.string.label_parent_dir))) {
                cb.setVisibility(View.INVISIBLE);
            }
            if (SelectedFiles.files.containsKey(item.location)) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        }

        // Set a fresh listener for this row.
        cb.setOnCheckedChangedListener(new CheckedChangeListener() {

        });

        return mView;
    }

    /**
     * Caches the four child views of one row so they are looked up once, when the row is inflated.
     */
    public final class ViewHolder {

        public final TextView fileName;

        public final TextView typeLabel;

        public final ImageView icon;

        public final MaterialCheckbox checkBox;

        public ViewHolder(View view) {
            fileName = view.findViewById(R.id.fname);
            typeLabel = view.findViewById(R.id.ftype);
            icon = view.findViewById(R.id.image_type);
            checkBox = view.findViewById(R.id.file_mark);
        }
    }

}
