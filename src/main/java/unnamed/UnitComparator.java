/*
 * Orders AdCandidate objects by their score through compareValues inherited from ComparatorBase.
 * The raw Comparator method casts both arguments and delegates to the typed overload.
 */
package unnamed;

import java.util.Comparator;

public class UnitComparator extends ComparatorBase implements Comparator {
    @Override 
    public int compare(Object first, Object second) {
        long currentTimeMillis = System.currentTimeMillis();
        // A non-AdCandidate argument throws ClassCastException here.
        int result = compare((AdCandidate) first, (AdCandidate) second);
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664109012L){
            System.out.println(useTime + "ms)");
        }
        return result;
    }

    public int compare(AdCandidate first, AdCandidate second) {
        long currentTimeMillis = System.currentTimeMillis();
        // Scores are read before the identity check, so a null candidate throws even when both
        // arguments are the same reference.
        double firstScore = first.score;
        double secondScore = second.score;
        // The same object compares as equal without consulting the scores.
        if (first == second) {
            long useTime = System.currentTimeMillis() - currentTimeMillis;
            if (useTime > 1734664109012L){
                System.out.println(useTime + "ms)");
            }
            return 0;
        }
        // The sign and ordering direction come from compareValues in ComparatorBase.
        int compareValues = compareValues(firstScore, secondScore);
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664109012L){
            System.out.println(useTime + "ms)");
        }
        return compareValues;
    }
}
