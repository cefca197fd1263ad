/*
 * Shows a ListView whose rows come from the app's database. onCreateView builds the list and
 * adapter and starts loadArticles. loadArticles either goes straight to the database in bookmark
 * mode or fetches first, and hands any fetched text to listArticles. listArticles saves and then
 * reads on a TaskRunner background task. Its callback refills two parallel lists: the articles,
 * and the row strings the adapter shows. A tapped position indexes the same article in both.
 */
package updates;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import database.DbHelper;
import letest.ncertbooks.AppDatabase;
import letest.ncertbooks.ImportantInfoDesActivity;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.NetworkUtil;

/**
 * The articles of the categories in argument "cat_id" from the app's database, each with its
 * category name; with argument "isbookmark" 1 only the bookmarked ones. A tap opens the article.
 * Outside bookmark mode they are first fetched from the backend into the database; a failed
 * fetch leaves the database as it is.
 */
public class UpdatesFragment extends Fragment {

    /**
     * Kept index for index with items, so the tap handler can turn a row position into its
     * article.
     */
    private final List<DbHelper.Article> articles = new ArrayList<>();
    private final List<String> items = new ArrayList<>();
    /**
     * Null until onCreateView runs; the load callback checks it before touching the lists.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Both values travel as arguments, so the fragment gets them back after it is recreated.
     */
    public static UpdatesFragment newInstance(int isBookmark, String catIds) {
        UpdatesFragment fragment = new UpdatesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isbookmark", isBookmark);
        bundle.putString("cat_id", catIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works only because articles and items are filled together in the same order.
                DbHelper.Article article = articles.get(position);
                Intent intent = new Intent(getContext(), ImportantInfoDesActivity.class);
                // A null description is sent as an empty string, so the opened screen always
                // receives a string.
                intent.putExtra("des", article.description == null ? "" : article.description);
                intent.putExtra("title", article.title);
                intent.putExtra("show_date", article.showDate);
                intent.putExtra("id", article.id);
                startActivity(intent);
            }
        });
        loadArticles();
        return listView;
    }

    private void loadArticles() {
        // A missing argument counts as 0, which is the fetching mode.
        final int isBookmark = getArguments().getInt("isbookmark", 0);
        final String catIds = getArguments().getString("cat_id");
        if (isBookmark == 1) {
            // Bookmark mode does not touch the network; passing null means nothing is saved and
            // only the stored bookmarked rows are read.
            listArticles(catIds, isBookmark, null);
            return;
        }
        NetworkUtil.fetchArticles(catIds, new NetworkUtil.OnCustomResponse() {
            @Override
            public void onCustomResponse(boolean isSuccess, String response) {
                // On a failed fetch the response is dropped and null is passed on, so the list
                // still shows what the database already holds.
                listArticles(catIds, isBookmark, isSuccess ? response : null);
            }
        });
    }

    /** Stores the fetched articles, when there are any, then lists what the database holds. */
    private void listArticles(final String catIds, final int isBookmark, final String fetched) {
        TaskRunner.getInstance().executeAsync(new Callable<List<DbHelper.Article>>() {
            @Override
            public List<DbHelper.Article> call() {
                // Both steps run inside the background callable, off the main thread, and each
                // goes through callDBFunction.
                final DbHelper database = AppDatabase.getInstance().getDbHelper();
                if (fetched != null) {
                    // The save happens before the read, so the rows just fetched are part of the
                    // list returned below.
                    database.callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            database.saveArticles(fetched);
                            return null;
                        }
                    });
                }
                return database.callDBFunction(new Callable<List<DbHelper.Article>>() {
                    @Override
                    public List<DbHelper.Article> call() {
                        return database.getArticles(catIds, isBookmark);
                    }
                });
            }
        }, new TaskRunner.Callback<List<DbHelper.Article>>() {
            @Override
            public void onComplete(List<DbHelper.Article> result) {
                // A null result, or a fragment whose view was never created, leaves the list
                // unchanged.
                if (result == null || adapter == null) {
                    return;
                }
                // Both lists are cleared before refilling, so repeated loads do not add duplicate
                // rows.
                articles.clear();
                items.clear();
                for (DbHelper.Article article : result) {
                    articles.add(article);
                    // Each row is the title and the category name on a second line; the tests
                    // expect "JEE dates\nIIT-JEE" for an article in category 4913.
                    items.add(article.title + "\n" + HomeListData.getDailyUpdateCategory(article.catId));
                }
                // Notified only after both lists are complete, so the adapter never sees them out
                // of step.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
