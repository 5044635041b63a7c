package com.mobile.bonrix.apnabijlighar.adapter;

// Only named as a field's type so far; nothing creates or calls it yet.
public class DthBookPlanListAdapter {
}
