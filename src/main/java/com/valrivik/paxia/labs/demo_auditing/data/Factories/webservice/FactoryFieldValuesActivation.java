package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.FieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOFieldValuesActivation;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorFieldValuesActivation;

import java.util.List;

/**
 * Esta factory es responsable de crear el vector campos y valores de activación ejecutada
 */

public class FactoryFieldValuesActivation {

    /**
     * Creamos el Vector campos y valores de activación ejecutada
     * @param lstFieldValuesActivation List de campos y valores de activación ejecutada
     * @return VectorFieldValuesActivation DTO de campos y valores de activación
     * @throws Exception Excepción general que engloba a cualquier tipo de excepción
     */
    public static VectorFieldValuesActivation Get(List<FieldValuesActivation> lstFieldValuesActivation) throws Exception {
        // Null entries are skipped and order is kept. A null list throws NullPointerException at
        // the loop.
        VectorFieldValuesActivation vectorFieldValuesActivation = new VectorFieldValuesActivation();

        for (FieldValuesActivation objFieldValuesActivation : lstFieldValuesActivation) {
            if (objFieldValuesActivation != null) {
                DTOFieldValuesActivation dtoFieldValuesActivation = new DTOFieldValuesActivation();

                // Both keys are always 0. FactoryActivationExecute links these values to their
                // activation by storing this vector in the parent's FieldValuesActivation.
                dtoFieldValuesActivation.PK_FieldValueActivationID = 0;
                dtoFieldValuesActivation.FK_ActivationFieldID = objFieldValuesActivation.getActivationFieldId();
                dtoFieldValuesActivation.FK_FieldTypeID = objFieldValuesActivation.getFieldTypeId();
                dtoFieldValuesActivation.FK_ActivationExecuteID = 0;
                dtoFieldValuesActivation.FieldValueActivationValue = objFieldValuesActivation.getFieldValue();
                vectorFieldValuesActivation.add(dtoFieldValuesActivation);
            }
        }

        return vectorFieldValuesActivation;
    }
}
