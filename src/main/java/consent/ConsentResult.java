/*
 * The two answers that ConsentManager stores and hands to its listeners.
 */
package consent;

// The answer the user gave to the ad consent dialog.
public enum ConsentResult {
    GRANTED, DECLINED
}
