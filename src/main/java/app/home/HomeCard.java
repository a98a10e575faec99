package app.home;

/**
 * A card whose state has the type T. Screens other than home (the billing summary) listen to its
 * actions through a {@link CardActionListener}.
 */
public abstract class HomeCard<T> extends HomeCardTypes {

    public interface CardActionListener {
        void onCardAction(CardType cardType, Object actionExtra);
    }

    public void setListener(final CardActionListener listener) {
        setCallback(listener == null ? null : new Callback() {
            @Override
            public void handleAction(CardType action, Object data) {
                listener.onCardAction(action, data);
            }
        });
    }

    @Override
    public abstract T getState();
}
