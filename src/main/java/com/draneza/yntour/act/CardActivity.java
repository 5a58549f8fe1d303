package com.draneza.yntour.act;

import com.draneza.yntour.core.BaseActivity;

/**
 * 支付卡操作
 */
public class CardActivity extends BaseActivity {

}
