// Stand-in for Google Play Billing: the details of one product; price is null when the store gives none.
package billing;

public class ProductDetails {
    public final String productId;
    public final String productType;
    public final String price;

    public ProductDetails(String productId, String productType, String price) {
        this.productId = productId;
        this.productType = productType;
        this.price = price;
    }
}
