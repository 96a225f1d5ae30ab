/*
 * Shows each Multiple as one large centred TextView row, built in code without a layout file.
 * setItems replaces the whole list and redraws every row. Only TryoutKeyboardTitle items show
 * text, namely their time; other items show an empty row.
 */
package tryoutdata;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;

import java.util.ArrayList;
import java.util.List;

public final class TryoutTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Multiple> items = new ArrayList<>();

    public final void setItems(List<Multiple> list) {
        items.clear();
        // A null list leaves the adapter empty instead of throwing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        // setTextSize(float) takes sp, so this is 40sp.
        tv.setTextSize(40f);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Multiple item = items.get(position);
        ((TextView) holder.itemView).setText(
                item instanceof TryoutKeyboardTitle ? ((TryoutKeyboardTitle) item).time : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
