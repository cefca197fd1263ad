/*
 * Builds the list of home titles from HomeListData in the order of its id list, shows only those
 * containing the search query (ignoring case), and reports scroll direction to the hosting
 * activity. titles holds every entry and shown holds the filtered subset that the adapter
 * displays; onSearchQuery rebuilds shown. A query that arrives before the view exists is stored
 * and applied when onCreateView runs.
 */
package letest.ncertbooks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.helper.callback.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import letest.ncertbooks.model.PublisherModel;
import letest.ncertbooks.utils.HomeListData;

/**
 * The home list: the titles of the home entries, filtered by the search query. Scrolling down the
 * list calls the activity's onSlideDown, scrolling back up its onSlideUp.
 */
public class SearchableFragment extends Fragment {

    /**
     * Every home title, trimmed, in home-list order; cleared and refilled on each onCreateView.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * The adapter displays this list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<String> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Last query received, kept so that a newly created view filters the same way.
     */
    private String query = "";
    /**
     * First visible row from the previous scroll callback, used to tell the direction.
     */
    private int lastFirstVisible = 0;

    public static SearchableFragment newInstance() {
        return new SearchableFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titles.clear();
        HashMap<Integer, PublisherModel> homeData = HomeListData.getFullHomedata();
        for (Integer id : HomeListData.getHomeIdsArrayList()) {
            PublisherModel model = homeData.get(id);
            // Ids that have no entry in the home data are skipped.
            if (model != null) {
                titles.add(model.getTitle().trim());
            }
        }
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, shown);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reports only when the first visible row changes and the activity implements
                // SlideListener; going from row 2 to row 5 calls onSlideDown, and going from 5 to
                // 2 calls onSlideUp.
                if (getActivity() instanceof Response.SlideListener && firstVisibleItem != lastFirstVisible) {
                    Response.SlideListener listener = (Response.SlideListener) getActivity();
                    if (firstVisibleItem > lastFirstVisible) {
                        listener.onSlideDown();
                    } else {
                        listener.onSlideUp();
                    }
                }
                // Updated even when nothing is reported, so the next comparison is always against
                // the last row seen.
                lastFirstVisible = firstVisibleItem;
            }
        });
        onSearchQuery(query);
        return listView;
    }

    public void onSearchQuery(String query) {
        // Null becomes "", which every title contains, so all titles show.
        this.query = query == null ? "" : query;
        // Before onCreateView the adapter is null, so the query is only stored.
        if (adapter == null) {
            return;
        }
        // Locale.ROOT makes lowercasing the same on every device locale.
        String lower = this.query.toLowerCase(Locale.ROOT);
        shown.clear();
        for (String title : titles) {
            if (title.toLowerCase(Locale.ROOT).contains(lower)) {
                shown.add(title);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
