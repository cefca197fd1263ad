/*
 * Shows a WebView that loads the address stored under "board_host" in the result preferences. When
 * nothing is stored, the read gives "" and the view stays blank.
 */
package letest.ncertbooks.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import letest.ncertbooks.result.utils.SharedPrefUtil;

/**
 * The board results page at the host stored under "board_host" (the push handler sets it).
 */
public class BoardResultFragment extends Fragment {

    public static BoardResultFragment newInstance() {
        return new BoardResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, so the inflater and container are not used.
        WebView webView = new WebView(getContext());
        // Keeps navigation from the results page inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String host = SharedPrefUtil.getString("board_host");
        if (!TextUtils.isEmpty(host)) {
            webView.loadUrl(host);
        }
        return webView;
    }
}
