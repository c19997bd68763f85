// Stand-in for Google Play Billing: the parameters of a product details query (the asked products).
package queries;

import java.util.List;

public class ProductQuery {
    public final List products;

    public ProductQuery(List products) {
        this.products = products;
    }
}
