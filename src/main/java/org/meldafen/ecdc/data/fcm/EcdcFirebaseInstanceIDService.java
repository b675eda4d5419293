package org.meldafen.ecdc.data.fcm;

import instanceid.InstanceIdBaseService;

/**
 * Declares no members of its own; all behaviour comes from InstanceIdBaseService.
 */
public class EcdcFirebaseInstanceIDService extends InstanceIdBaseService {
}
