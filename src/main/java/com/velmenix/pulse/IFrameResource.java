package com.velmenix.pulse;

public class IFrameResource implements Resource {
}
