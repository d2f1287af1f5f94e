/*
 * All behavior comes from the base class; other screens launch it with their target intent in
 * "extra_key_jump".
 */
package com.galneto.cleaner.business.clean;

import com.clean.sdk.explain.BaseApplyPermissionActivity;

public class ApplyPermissionActivity extends BaseApplyPermissionActivity {

}
