package app.diagnostics.info2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.index.Registry
import app.sync.data.WorkRecord

/** Rows of the work log: one line a record, its id, the work's name and when it ran. */
class TextListAdapter : Registry.Delegate<WorkRecord, TextListAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = TextView(parent.context)
        view.setPadding(24, 16, 24, 16)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: WorkRecord) {
        holder.text.text = item.workId.toString() + " " + item.name + " " + item.time
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
