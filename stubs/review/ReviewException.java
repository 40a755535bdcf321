// Stand-in for Play Core's ReviewException (not served): the review service cannot be reached.
package review;

public class ReviewException extends Exception {
    public ReviewException() {
        super("Review service unavailable");
    }
}
