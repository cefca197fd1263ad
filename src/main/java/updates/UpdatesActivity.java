/*
 * Builds its layout in code as a single FrameLayout and puts an UpdatesFragment into it, passing
 * the intent's extras on as the fragment's arguments.
 */
package updates;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import letest.ncertbooks.R;

/**
 * A screen holding UpdatesFragment, with the title, categories and bookmark flag of its extras.
 */
public class UpdatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        FrameLayout container = new FrameLayout(this);
        // The container needs this id because the fragment transaction, and later lookups, find
        // the fragment's place by it.
        container.setId(R.id.container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment it already holds, so a new
        // one is added only on first creation.
        if (savedInstanceState == null) {
            // A missing "isbookmark" extra becomes 0, which is the fetching, non-bookmark mode.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, UpdatesFragment.newInstance(
                            getIntent().getIntExtra("isbookmark", 0), getIntent().getStringExtra("cat_id")))
                    .commit();
        }
    }
}
