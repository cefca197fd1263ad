/*
 * Adds no behaviour of its own to Fragment.
 */
package letest.ncertbooks.fragments;

import androidx.fragment.app.Fragment;

public class DefaultFragment extends Fragment {
}
