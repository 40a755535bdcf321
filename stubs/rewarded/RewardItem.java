// Stand-in for AdMob's reward item (not served): only the members the app calls.
package rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
