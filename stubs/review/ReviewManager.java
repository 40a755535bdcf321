// Stand-in for Play Core's review manager (not served): only the members the app calls.
package review;

public class ReviewManager {
    public final ReviewService service;

    public ReviewManager(ReviewService service) {
        this.service = service;
    }
}
