/*
 * Hours screen whose associatedDealerServiceAction handler opens BrowserActivity with a fixed web
 * address in the "url" extra.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

public class MHHoursActivity extends HoursActivity {
    @Override
    public void associatedDealerServiceAction(View view) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", "http://www.timehighway.com/Mobile/Index.aspx?vendorId=VENDOR_ID&resourceId=RESOURCE_ID");
        startActivity(intent);
    }
}
