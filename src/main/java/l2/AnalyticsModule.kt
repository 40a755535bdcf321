package l2

import org.koin.dsl.module

// Nothing in the app asks for analytics.
val AnalyticsModule = module { }
