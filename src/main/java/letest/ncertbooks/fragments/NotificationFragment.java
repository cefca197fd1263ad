/*
 * Lists this app's notifications still shown in the status bar, one row each, with the title and
 * text on two lines. The list is read once, in onCreateView, so it does not change while the view
 * is showing.
 */
package letest.ncertbooks.fragments;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications the app has posted and that are still shown: title and text of each.
 */
public class NotificationFragment extends Fragment {

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> items = new ArrayList<>();
        // getActiveNotifications returns only notifications posted by this app and requires API
        // level 23.
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            Bundle extras = notification.getNotification().extras;
            // A null title or text is concatenated as the word "null".
            items.add(extras.getCharSequence(Notification.EXTRA_TITLE) + "\n" + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        return listView;
    }
}
