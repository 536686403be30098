/*
 * Callback contract with three hooks, taking an Account, an Address or nothing, that an
 * implementer acts on.
 */
package com.alsavio.jommlaonline.Interface;

import com.alsavio.jommlaonline.model.Account;
import com.alsavio.jommlaonline.model.Address;

public interface AddressAccountInterface {

    void nextFigmentActionIF(Account user);
    void okFragmentActionIF(Address address);
    void firstFragmentActionIF();


}
