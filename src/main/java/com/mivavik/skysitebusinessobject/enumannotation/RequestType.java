package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whenever you are calling the Api for getting data instead of  SearchListAdapter and  Listing Adapter. For this Edge case Handling  We can also  Pass Parameter Request Type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RequestType {
    /**
     * NORMAL is 0, so an int left at its default gives the paginated request.
     */
    int NORMAL = 0;//Whenever you are calling the Api for getting the Paginated Data.
    int SEARCH = 1; //Whenever you are calling the Api for getting the Search Data.
}
