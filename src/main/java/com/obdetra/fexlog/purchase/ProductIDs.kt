package com.obdetra.fexlog.purchase

/**
 * Product IDs of the in-app products. The index values are the positions of the IDs in
 * InAppPurchaseHandler's purchase item list, and AddonsFragment maps its rows onto them.
 */
const val kBundleProductID = "com.example.flexlog.bundle"
const val kProjectsProductID = "com.example.flexlog.projects"
const val kTimeManagementID = "com.example.flexlog.timemanagement"
const val kExportProductID = "com.example.flexlog.export"
const val kWidgetProductID = "com.example.flexlog.widget"

const val kBundleProductIndex = 0
const val kProjectsProductIndex = 1
const val kTimeManagementIndex = 2
const val kExportProductIndex = 3
const val kWidgetProductIndex = 4
