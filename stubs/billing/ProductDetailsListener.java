// Stand-in for Google Play Billing: the listener that receives the answer of a product details query.
package billing;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingOutcome result, List<ProductDetails> details);
}
