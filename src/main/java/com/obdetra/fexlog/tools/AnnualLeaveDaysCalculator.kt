package com.obdetra.fexlog.tools

import com.obdetra.fexlog.models.ProjectItem
import com.obdetra.fexlog.models.ProjectProperty

/**
 * The leave days a project grants in the property's year (its additional leave days; the
 * property's leave days count as taken).
 */
class AnnualLeaveDaysCalculator {
    fun calculate(projectItem: ProjectItem, projectProperty: ProjectProperty): Int {
        return projectProperty.fAdditionalLeaveDays
    }
}
