// Stand-in for the host runtime's loaded ad entry.
package io.dcloud.feature.ad;

public interface IAdEntry {
}
