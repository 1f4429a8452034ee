// Stand-in for the chat SDK's team (group) (type only).
package com.qiyukf.nimlib.sdk.team.model;

public interface Team {
}
