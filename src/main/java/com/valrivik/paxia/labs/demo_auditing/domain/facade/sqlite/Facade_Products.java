/*
 * Offers static access to product rows through Repository_Products, building a new repository for
 * every call and keeping no state. Besides single and bulk insert, it reads all products, product
 * names only, one product by id, or products filtered by category or brand.
 */
package com.valrivik.paxia.labs.demo_auditing.domain.facade.sqlite;

import android.content.Context;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.Products;
import com.valrivik.paxia.labs.demo_auditing.data.repositories.sqlite.Repository_Products;

import java.util.List;

public class Facade_Products
{
    /**
     * Single insert; returns the repository's int result.
     */
    public static int addProduct(Context applicationContext, Products products){
        Repository_Products repository_products = new Repository_Products();
        return repository_products.insert(applicationContext, products);
    }

    /**
     * Bulk insert handed to the repository in one call.
     */
    public static int insertAll(Context applicationContext, List<Products> productsList)
    {
        Repository_Products repository_products = new Repository_Products();
        return repository_products.insertAll(applicationContext, productsList);
    }

    public static List<Products> GetAll(Context applicationContext) throws Exception
    {
        List<Products> productsList;
        Repository_Products repository_product = new Repository_Products();
        productsList = repository_product.getAllProducts(applicationContext);
        return productsList;
    }

    /**
     * Returns only name Strings rather than full Products objects.
     */
    public static List<String> GetProductName (Context applicationContext) throws Exception{
        Repository_Products repository_products = new Repository_Products();
        return repository_products.getProductName(applicationContext);
    }

    /**
     * Facade_ProductIndicators.GenerateProductIndicators calls this and skips the product when the
     * result is null or has enabled 0.
     */
    public static Products GetProductByID (Context applicationContext, int idProduct) throws Exception{
        Repository_Products repository_products = new Repository_Products();
        return repository_products.getProductByID(applicationContext, idProduct);
    }

    /**
     * Filters products by category id.
     */
    public static List<Products> GetAllProductsByCategoryID (Context applicationContext, int id_category) throws Exception{
        Repository_Products repository_products = new Repository_Products();
        return repository_products.getAllProductsByCategoryID(applicationContext, id_category);
    }

    /**
     * Filters products by brand id.
     */
    public static List<Products> GetAllProductsByBrandID (Context applicationContext, int id_Brand) throws Exception{
        Repository_Products repository_products = new Repository_Products();
        return repository_products.getAllProductsByBrandID(applicationContext, id_Brand);
    }

}
