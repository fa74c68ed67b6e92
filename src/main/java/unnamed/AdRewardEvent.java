package unnamed;

/**
 * A reward earned by watching a rewarded ad to its end.
 */
public class AdRewardEvent {
}
