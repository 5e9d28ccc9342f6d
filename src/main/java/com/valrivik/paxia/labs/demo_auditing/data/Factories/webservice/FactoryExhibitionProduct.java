package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.ExhibitionProducts;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOExhibitionProductExecute;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorExhibitionProducts;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector de productos en una exhibición
 */

public class FactoryExhibitionProduct {

    /**
     * Creamos el Vector de productos en una exhibición
     * @param lstExhibitionProduct List de productos en una exhibición
     * @return VectorExhibitionProducts DTO de productos en una exhibición
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorExhibitionProducts Get(List<ExhibitionProducts> lstExhibitionProduct) throws Exception {
        // One DTO per product, in list order. A null list throws NullPointerException at the loop.
        VectorExhibitionProducts vectorExhibitionProducts = new VectorExhibitionProducts();

        for (ExhibitionProducts objExhibitionProduct : lstExhibitionProduct) {
            if (lstExhibitionProduct != null) {
                DTOExhibitionProductExecute dtoExhibitionProductExecute = new DTOExhibitionProductExecute();

                // Always 0. FactoryExhibitions ties these products to their exhibition by placing
                // this vector in the parent's ExhibitionProducts.
                dtoExhibitionProductExecute.FK_ExhibitionExecuteID = 0;
                dtoExhibitionProductExecute.FK_ProductID = objExhibitionProduct.getProductId();
                dtoExhibitionProductExecute.ExhibitionProductFront = objExhibitionProduct.getFront();
                vectorExhibitionProducts.add(dtoExhibitionProductExecute);
            }
        }

        return vectorExhibitionProducts;
    }
}
