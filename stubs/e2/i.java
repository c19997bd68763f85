// Stand-in for Google Play Billing's product details query builder
// (new e2.i(16, false).setProductList(list).build()).
package e2;

import queries.ProductQuery;

import java.util.List;

public class i {
    public final int a;
    public List productList;

    public i(int a, boolean unused) {
        this.a = a;
    }

    public i setProductList(List products) {
        this.productList = products;
        return this;
    }

    public ProductQuery build() {
        return new ProductQuery(productList);
    }
}
