package app.diagnostics.info2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.diagnostics.databinding.RecyclerBinding

/** A detail page of the diagnostics hub ([AdSource]): a plain list of the rows it is handed. */
abstract class DetailFragment(private val rows: () -> List<RecyclerListFragment.ListItem>) : RecyclerListFragment() {
    private lateinit var binding: RecyclerBinding

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override suspend fun loadItems(): ArrayList<ListItem> {
        val result = ArrayList<ListItem>()
        rows().forEach { result.insertItem(it) }
        return result
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding
    }
}
