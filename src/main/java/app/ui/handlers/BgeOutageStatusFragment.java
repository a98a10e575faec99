package app.ui.handlers;

/** BGE's outage tab: the same outage status screen, kept as its own type for the BGE shell. */
public class BgeOutageStatusFragment extends OutageStatusFragment {
}
