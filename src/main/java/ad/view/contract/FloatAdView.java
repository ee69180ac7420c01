package ad.view.contract;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ljs.qsztq.R;

import app.report.model.ReportData;

/** The floating ad view: a small panel (id {@code fm4}) holding the list of reported items. */
public class FloatAdView extends FrameLayout {
    private final FloatAdLayout floatAdLayout;

    public FloatAdView(Context context) {
        super(context);
        floatAdLayout = new FloatAdLayout(context);
        floatAdLayout.setId(R.id.fm4);
        addView(floatAdLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public FloatAdLayout getFloatAdLayout() {
        return floatAdLayout;
    }

    /** Shows or hides the item list (the panel itself stays). */
    public void toggleExpanded() {
        floatAdLayout.setExpanded(!floatAdLayout.isExpanded());
    }

    /** The panel's item list: one line per {@link ReportData}. */
    public static class FloatAdLayout extends LinearLayout {
        private final LinearLayout items;
        private boolean expanded = true;

        public FloatAdLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            items = new LinearLayout(context);
            items.setOrientation(VERTICAL);
            addView(items);
        }

        public void addItemData(ReportData data) {
            if (data == null) {
                return;
            }
            TextView line = new TextView(getContext());
            line.setText(data.getContent() == null || data.getContent().isEmpty()
                    ? data.getTitle() : data.getTitle() + ": " + data.getContent());
            items.addView(line);
        }

        public int getItemCount() {
            return items.getChildCount();
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            items.setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
