package com.nordalix.module_ai.model

import com.nordalix.module_ai.entity.AIRecordEntity

/** A gallery item is an artwork record: the artwork screen reads it as one. */
typealias AITask = AIRecordEntity
