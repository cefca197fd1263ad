package letest.ncertbooks.history;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.config.statistics.BaseStatsAdsActivity;

/**
 * Lists what the user viewed, newest first, from the statistics the article screen keeps.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("History");
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                BaseStatsAdsActivity.getStatistics(this)));
        setContentView(listView);
    }
}
