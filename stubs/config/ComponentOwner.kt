// Stands in for androidx.work.Configuration.Provider (no member of it is called here).
package config

interface ComponentOwner
