/*
 * Shows a list of cuisines, each with its name and a Picasso-loaded logo, and narrows that list by
 * a case-insensitive substring search on the name. The full list stays in cuisines while the shown
 * list is filteredCuisines, and binding and item count read only the shown list. The filter builds
 * its matches from cuisines, then publishResults swaps the shown list and redraws every row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.model.CuisinesData
import com.squareup.picasso.Picasso
import java.util.Locale

class CuisineSearchAdapter(
    @JvmField var cuisines: List<CuisinesData>,
    private val onItemClick: (CuisinesData) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Starts as the same list as cuisines, so every item shows before any search. publishResults
     * replaces it as a whole.
     */
    @JvmField var filteredCuisines: List<CuisinesData>? = cuisines


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit {
        holder as SearchViewHolder
        // position indexes the filtered list, not cuisines, so after a search position 0 is the
        // first match.
        val currentCuisines = filteredCuisines!![position]
        holder.title?.text = currentCuisines.name

        // fit() scales the logo to the size of the image view.
        Picasso.get().load(currentCuisines.logo).fit().into(holder.foodImage)
        // Each row gets a listener built from onItemClick and that row's cuisine, so a click
        // reports the item shown at that row.
        holder.itemView.setOnClickListener(CuisineClickListener(onItemClick, currentCuisines))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SearchViewHolder(LayoutInflater.from(parent.context), parent)

    override fun getItemCount(): Int = filteredCuisines!!.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val searchString = constraint.toString()
                // An empty search restores the full list. This runs on the filter's worker thread,
                // so the shown list is only replaced in publishResults, on the main thread.
                val filtered = if (searchString.isEmpty()) {
                    cuisines
                } else {
                    val filteredList = ArrayList<CuisinesData>()
                    for (cuisine in cuisines) {
                        // Both sides are lowercased with the default locale and matched anywhere
                        // in the name. For example, the search "Ind" becomes "ind" and "Indian"
                        // matches at index 0, while "ha" matches "Thai" at index 1.
                        if (cuisine.name.lowercase(Locale.getDefault()).indexOf(searchString.lowercase(Locale.getDefault())) >= 0) {
                            filteredList.add(cuisine)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                filteredCuisines = filterResults.values as ArrayList<CuisinesData>
                // The whole set is notified because filtering can change the list's length and
                // order.
                notifyDataSetChanged()
            }
        }
    }
}
