// Stand-in for the host runtime's video ad, which the host loads and shows.
package io.dcloud.feature.ad;

public interface IRewardModule {
    void load(Listener listener);

    void show();

    interface Listener {
        void onLoad();

        void onError(int code, String message);

        void onClose(boolean isEnded);
    }
}
