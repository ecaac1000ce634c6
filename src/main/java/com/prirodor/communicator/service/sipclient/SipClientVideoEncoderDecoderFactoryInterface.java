/*
 * Implementers supply the WebRTC video decoder and encoder factories, each created on request.
 */
package com.prirodor.communicator.service.sipclient;

import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

public interface SipClientVideoEncoderDecoderFactoryInterface {
    VideoDecoderFactory createVideoDecoderFactory();
    VideoEncoderFactory createVideoEncoderFactory();
}
