/*
 * Builds PC/SC readers on Android USB devices. The nested physical reader scans one USB interface
 * for its bulk-in, bulk-out and interrupt endpoints at construction and hands out the device
 * connection kept in a shared connection store: acquireUsbConnection claims the interface and
 * checks that the device answers, getUsbConnection returns the current connection, and
 * releaseUsbConnection gives it back. The outer reader holds the UsbDevice, which the manager uses
 * to match readers to attached or detached devices, and reports connection state through its
 * physical reader.
 */
package ru.ralvitor.rtcore.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.util.Objects;

import ru.ralvitor.rtcore.exception.pcsc.InternalErrorException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.ReaderUnavailableException;
import ru.ralvitor.rtcore.reader.AbstractPcscReader;
import ru.ralvitor.rtcore.reader.PhysicalReader;

import unnamed.UsbConnectionStore;

public abstract class UsbPcscReader<R extends UsbPcscReader.UsbPhysicalReader> extends AbstractPcscReader<R> {
    public abstract static class UsbPhysicalReader implements PhysicalReader {
        private final UsbInterface mUsbInterface;
        private final UsbConnectionStore mUsbConnectionStore;
        private final UsbEndpoint mInputEndpoint;
        private final UsbEndpoint mInterruptEndpoint;
        private final UsbEndpoint mOutputEndpoint;

        public UsbPhysicalReader(UsbInterface usbInterface, UsbConnectionStore usbConnectionStore) throws PcscException {
            mUsbInterface = Objects.requireNonNull(usbInterface);
            mUsbConnectionStore = Objects.requireNonNull(usbConnectionStore);

            final int usbEndpointCount = mUsbInterface.getEndpointCount();
            // At least two endpoints are needed for the bulk in and out pair; this rejects short
            // interfaces before the scan.
            if (usbEndpointCount < 2) {
                throw new InternalErrorException("Too few USB endpoints: " + usbEndpointCount);
            }

            UsbEndpoint inputEndpoint = null;
            UsbEndpoint interruptEndpoint = null;
            UsbEndpoint outputEndpoint = null;
            for (int i = 0; i < usbEndpointCount; ++i) {
                final UsbEndpoint endpoint = mUsbInterface.getEndpoint(i);
                // If several endpoints share a type and direction, the last one found wins; the
                // interrupt endpoint is optional and stays null when none exists.
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        inputEndpoint = endpoint;
                    } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                        outputEndpoint = endpoint;
                    }
                } else if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                    interruptEndpoint = endpoint;
                }
            }

            if (inputEndpoint == null || outputEndpoint == null) {
                throw new InternalErrorException("Input or output USB endpoint is null");
            }

            mInputEndpoint = inputEndpoint;
            mOutputEndpoint = outputEndpoint;
            mInterruptEndpoint = interruptEndpoint;
        }

        public synchronized UsbDeviceConnection acquireUsbConnection() throws PcscException {
            // Acquire and release on the store must be paired; the acquire comes first here, so
            // every failure below releases before rethrowing.
            final UsbDeviceConnection usbConnection = (UsbDeviceConnection) mUsbConnectionStore.acquire();
            try {
                // Claiming with force set lets Android detach a kernel driver bound to the
                // interface.
                if (!usbConnection.claimInterface(mUsbInterface, true)) {
                    throw new ReaderUnavailableException("Cannot claim USB interface");
                }
                if (!isConnected()) {
                    throw new ReaderUnavailableException("USB reader unavailable");
                }
                return usbConnection;
            } catch (Exception e) {
                mUsbConnectionStore.release();
                throw e;
            }
        }

        public UsbEndpoint getInputEndpoint() {
            return mInputEndpoint;
        }

        public UsbEndpoint getInterruptEndpoint() {
            return mInterruptEndpoint;
        }

        public UsbEndpoint getOutputEndpoint() {
            return mOutputEndpoint;
        }

        public synchronized UsbDeviceConnection getUsbConnection() {
            return (UsbDeviceConnection) mUsbConnectionStore.get();
        }

        public synchronized boolean isConnected() {
            // With no stored connection the reader counts as disconnected without touching the
            // device.
            if (!mUsbConnectionStore.hasValue()) {
                return false;
            }

            final byte[] data = new byte[2];
            // A standard GET_STATUS request to the device, reading two bytes with a 100 ms
            // timeout; a negative transfer result means the device did not answer.
            final int result = getUsbConnection().controlTransfer(
                    UsbConstants.USB_DIR_IN, 0,
                    0, 0, data, data.length, 100
            );

            return result >= 0;
        }

        public synchronized void releaseUsbConnection() throws PcscException {
            // Releasing with no stored connection is reported as an unavailable reader instead of
            // being ignored.
            if (!mUsbConnectionStore.hasValue()) {
                throw new ReaderUnavailableException("USB connection is null");
            }
            mUsbConnectionStore.release();
        }
    }


    private final UsbDevice mUsbDevice;
    public UsbPcscReader(UsbDevice usbDevice) {
        mUsbDevice = Objects.requireNonNull(usbDevice);
    }

    public UsbDevice getDevice() {
        return mUsbDevice;
    }

    @Override
    public String getReaderNamePrefix() {
        return "Aktiv Ralvitor ECP";
    }

    /**
     * Delegates to the physical reader held by the base class, so each call costs a control
     * transfer when a connection is stored.
     */
    public boolean isConnected() {
        return mPhysicalReader.isConnected();
    }
}
