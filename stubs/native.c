/* Stand-in for the native OpenVPN 3 core library: nothing of it is called from native code here. */
int ovpn3_stub(void) { return 0; }
