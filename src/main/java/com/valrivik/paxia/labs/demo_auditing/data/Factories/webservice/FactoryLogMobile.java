/*
 * Converts a list of LogMobile records into a VectorLogMobile with one DTOLogMobile for each
 * non-null record, in list order. Null entries are skipped. An empty list returns an empty vector,
 * and a null list throws NullPointerException from the enhanced for loop.
 */
package com.valrivik.paxia.labs.demo_auditing.data.Factories.webservice;

import com.valrivik.paxia.labs.demo_auditing.Resources.Tools;
import com.valrivik.paxia.labs.demo_auditing.data.entities.sqlite.LogMobile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.DTO.DTOLogMobile;
import com.valrivik.paxia.labs.demo_auditing.data.entities.webservice.Vectors.VectorLogMobile;

import java.util.List;

public class FactoryLogMobile {
    public static VectorLogMobile Get(List<LogMobile> lsItem) throws Exception {
        VectorLogMobile vecResponse = new VectorLogMobile();

        for (LogMobile item : lsItem) {
            if (item != null) {
                DTOLogMobile dtoItem = new DTOLogMobile();
                // The DTO id is always 0 rather than copied from the record, and VisitID is read
                // from getVisitRealID().
                dtoItem.Id = 0;
                dtoItem.VisitID = item.getVisitRealID();
                dtoItem.StoreID = item.getStoreID();
                dtoItem.UserID = item.getUserID();
                dtoItem.UserName = item.getUserName();
                dtoItem.Name = item.getName();
                dtoItem.Message = item.getMessage();
                dtoItem.Type = item.getType();
                dtoItem.SingType = item.getSingType();
                dtoItem.Batery = item.getBatery();
                dtoItem.MobileModel = item.getMobileModel();
                dtoItem.MobileStorage = item.getMobileStorage();
                dtoItem.VersionApi = item.getVersionApi();
                dtoItem.VersionAndroid = item.getVersionAndroid();
                // Every space in the text from Tools is replaced with 'T', so a date and a time
                // separated by a space come out joined by a T.
                dtoItem.CreateDate = Tools.ParserFormatter_DateToString(item.getCreateDate()).replace(' ', 'T');
                vecResponse.add(dtoItem);
            }
        }

        return vecResponse;
    }
}
